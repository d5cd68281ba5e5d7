package com.dorrevia.agent;

/**
 * Resource arrays that widgets read by name; each hands on the array aapt generates in R.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class Styleable {

        /** Attributes of view.widget.SettingsButton, in the order its constructor reads them (0..13). */
        public static final int[] SettingsButton = R.styleable.SettingsButton;

        private Styleable() {
        }
    }
}
