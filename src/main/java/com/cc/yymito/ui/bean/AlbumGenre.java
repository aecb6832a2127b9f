/*
 * Declares an empty class with no fields or methods.
 */
package com.cc.yymito.ui.bean;

public class AlbumGenre {
}
