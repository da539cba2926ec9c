package app.contacts.list

/**
 * The call-ended quick-action button's listener: ActionClickListener with classId 1 (WhatsApp, or
 * the popup of call-end actions).
 */
typealias QuickActionClickListener = ActionClickListener
