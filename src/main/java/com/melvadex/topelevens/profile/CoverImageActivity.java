/*
 * Declares an empty class with no fields or methods.
 */
package com.melvadex.topelevens.profile;

public class CoverImageActivity {
}
