/*
 * Plain data holder for one conversation entry's contact fields and last-message fields.
 */
package com.melvadex.topelevens.message;

public class ConversationDetailHolder {
  public int contactId;
  public String contactName, smallImage, largeImage, lastMessage, read, type, lastMessageDate;
}
