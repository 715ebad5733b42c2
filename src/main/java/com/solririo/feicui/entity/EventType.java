/*
 * Four chat event kinds, as bare constants with no data.
 */
package com.solririo.feicui.entity;

public enum  EventType {

    createConversation, deleteConversation, draft, addFriend
}
