package app.mypage.profile

import routing.ProfileRouter

/**
 * A ProfileRouter implementation with no members of its own.
 */
class EmptyMarker : ProfileRouter
