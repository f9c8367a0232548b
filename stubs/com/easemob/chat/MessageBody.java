// Stand-in for the chat SDK's MessageBody: the content of a chat message.
package com.easemob.chat;

public abstract class MessageBody {
}
