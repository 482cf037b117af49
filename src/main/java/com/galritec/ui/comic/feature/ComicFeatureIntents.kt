package com.galritec.ui.comic.feature

import android.content.Context
import android.content.Intent

/** The feature list of [featurePath] (TopActivity's feature deep link). */
fun createComicFeatureIntent(context: Context, featurePath: String, featureTitle: String): Intent =
    ComicFeatureActivity.createIntent(context, featurePath, featureTitle)
