package app.listeners

import app.contacts.model.QuickResponse
import contacts.dao.ContactDao

/** The quick responses offered as reply messages on the call screen (CallMessageDialogTask). */
fun ContactDao.getQuickMessages(): List<QuickResponse> = getAllQuickResponses()
