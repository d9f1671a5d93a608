package com.soldebex.pdf;

/**
 * Declared by the viewer (field TileRenderer); nothing in it is called.
 */
public class TileRenderer {
    public static class Tile {
    }
}
