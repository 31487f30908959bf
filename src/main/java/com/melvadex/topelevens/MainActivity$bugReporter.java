/*
 * Subclasses the bug report task without changes, so MainActivity can run it when recovering from
 * a crash.
 */
package com.melvadex.topelevens;

import com.melvadex.topelevens.server.broadcast$BugReport;

public class MainActivity$bugReporter extends broadcast$BugReport {}
