package android.calltech.com.model

/**
 * getContact answers with one contact, the shape of ContactData.
 */
typealias Contact = ContactData
