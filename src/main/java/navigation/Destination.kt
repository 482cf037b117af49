package navigation

/** Where a page's view model asks to go (the ad list's destination event; nothing sets one yet). */
interface Destination
