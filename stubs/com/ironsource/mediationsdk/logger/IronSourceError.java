package com.ironsource.mediationsdk.logger;

/** Stand-in for the ironSource error type; the stand-in SDK never fails, so none is made. */
public class IronSourceError {
}
