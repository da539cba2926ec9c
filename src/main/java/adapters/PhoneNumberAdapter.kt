package adapters

/** ContactInfoActivity's name for the phone-row adapter. */
typealias PhoneNumberAdapter = app.adapters.ContactPhoneAdapter
