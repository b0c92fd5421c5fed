// Stand-in for Smaato's ClosingLandingPageFailed exception.
package com.smaato.soma.exception;

public class ClosingLandingPageFailed extends Exception {
}
