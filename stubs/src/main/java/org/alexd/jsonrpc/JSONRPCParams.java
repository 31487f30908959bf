// Stand-in for the JSON-RPC client library org.alexd.jsonrpc (not in any registry): the protocol versions.
package org.alexd.jsonrpc;

public class JSONRPCParams {
	public enum Versions { VERSION_1, VERSION_2 }
}
