package com.galritec.ui.comic.viewer.pages;

// Adds nothing beyond what the page callback interface already provides.
public final class PageCallbackImpl implements ViewerPages.PageCallback {}
