// Stand-in for the JSON-RPC client library org.alexd.jsonrpc: raised on an "error" answer or an I/O failure.
package org.alexd.jsonrpc;

public class JSONRPCException extends Exception {
	public JSONRPCException(String message) { super(message); }
	public JSONRPCException(String message, Throwable cause) { super(message, cause); }
}
