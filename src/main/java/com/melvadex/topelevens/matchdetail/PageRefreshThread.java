/*
 * Every 5 seconds, while the top entry of MainActivity.pageStack has page code 2, sends empty
 * message 0 to CommentViewer's refresh handler. Another page on top, or an interrupt, ends the
 * thread.
 */
package com.melvadex.topelevens.matchdetail;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;

class PageRefreshThread extends Thread
{
  @Override
  public void run()
  {
    try
    {
      while (true)
      {
        // Sleeping before the check means the first refresh comes 5 seconds after the thread
        // starts.
        sleep(5000L);
        // Stop refreshing once the comments page is no longer on top
        if (((PageInfoHolder)MainActivity.pageStack.get(MainActivity.pageStack.size() - 1)).page != 2)
          return;
        CommentViewer.refreshCommentsHandler.sendEmptyMessage(0);
      }
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }
}
