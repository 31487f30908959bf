/*
 * Adds nothing to broadcast$DeleteConversation; ConfirmDeleteListener runs it with a contact id.
 */
package com.melvadex.topelevens.message;

import com.melvadex.topelevens.server.broadcast$DeleteConversation;

class DeleteConversationTask extends broadcast$DeleteConversation {

}
