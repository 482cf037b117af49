/*
 * Maps each genre to its label through a one-based code, from LOVE as 1 to GOURMET as 8, so the
 * order of the constants matters.
 */
package labels

import app.ads.util.AdErrorHelper

/**
 * The favourite genres the profile offers; the name is the API's value (R8 unboxed this enum
 * into AdErrorHelper's genre lookups).
 */
enum class ComicCategory {
    LOVE, SPORTS, SCHOOL, HORROR, MYSTERY, ACTION, SF, GOURMET;

    val stringRes: Int get() = AdErrorHelper.getGenreStringRes(ordinal + 1)
}
