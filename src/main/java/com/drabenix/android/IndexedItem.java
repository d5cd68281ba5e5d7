/*
 * Contract for list entries: a display name used for grouping and an integer view-type code used
 * for rendering.
 */
package com.drabenix.android;

public interface IndexedItem {
    String getName();
    int getType();
}
