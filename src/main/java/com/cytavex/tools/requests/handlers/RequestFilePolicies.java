package com.cytavex.tools.requests.handlers;

public enum RequestFilePolicies {
    RESUME,   // Create a Request that will try resuming the download, if possible
    OVERRIDE // Delete the existing file and start over
}
