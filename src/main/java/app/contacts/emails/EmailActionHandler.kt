package app.contacts.emails

import app.contacts.model.ContactEmail

/** Holds the e-mail row listener that ActionClickListener (type 2) forwards a clicked ContactEmail to. */
class EmailActionHandler(@JvmField val listener: (ContactEmail) -> Any?)
