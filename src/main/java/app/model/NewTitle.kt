package app.model

/** A new title as the comic top's click hands it on: its page url (the comic key is the url's third path segment). */
class NewTitle(val url: String)
