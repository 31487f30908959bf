/*
 * Plain data holder for one stored message's ids, read flag, content and addressing fields.
 */
package com.melvadex.topelevens.message;

public class MessageDetailHolder {
  public  int id, read;
  public String content, date, conversationUserId, type, fromId, toId;
}
