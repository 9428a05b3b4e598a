package android.calltech.com.model

/**
 * getmessages answers with the same shape sendMessages sends, MessageData.
 */
typealias Message = MessageData
