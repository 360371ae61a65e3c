package com.ixlevex.floatingactionbutton;

public final class R {
   public static final class attr {
        public static final int shadowColor = 0x7f0100e0;

        public static final int colord = 0x7f0100dc;

        public static final int shadowDx = 0x7f0100de;

        public static final int shadowDy = 0x7f0100df;

        public static final int shadowRadius = 0x7f0100dd;

        public static final int drawable = 0x7f0100db;
    }
   public static final class styleable {
        /** Attributes that can be used with a FloatingActionButton.
                   @see #FloatingActionButton_colord
@see #FloatingActionButton_drawable
@see #FloatingActionButton_shadowColor
@see #FloatingActionButton_shadowDx
@see #FloatingActionButton_shadowDy
@see #FloatingActionButton_shadowRadius
         */
        public static final int[] FloatingActionButton = {
            0x7f0100db, 0x7f0100dc, 0x7f0100dd, 0x7f0100de,
            0x7f0100df, 0x7f0100e0
        };

        /**
          <p>This symbol is the offset where the {@link R.attr#colord}
          attribute's value can be found in the {@link #FloatingActionButton} array.
        */
        public static final int FloatingActionButton_colord = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#drawable}
          attribute's value can be found in the {@link #FloatingActionButton} array.
        */
        public static final int FloatingActionButton_drawable = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#shadowColor}
          attribute's value can be found in the {@link #FloatingActionButton} array.
        */
        public static final int FloatingActionButton_shadowColor = 5;
        /**
          <p>This symbol is the offset where the {@link R.attr#shadowDx}
          attribute's value can be found in the {@link #FloatingActionButton} array.
        */
        public static final int FloatingActionButton_shadowDx = 3;
        /**
          <p>This symbol is the offset where the {@link R.attr#shadowDy}
          attribute's value can be found in the {@link #FloatingActionButton} array.
        */
        public static final int FloatingActionButton_shadowDy = 4;
        /**
          <p>This symbol is the offset where the {@link R.attr#shadowRadius}
          attribute's value can be found in the {@link #FloatingActionButton} array.
        */
        public static final int FloatingActionButton_shadowRadius = 2;
    };
}
