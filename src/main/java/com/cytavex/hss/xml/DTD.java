package com.cytavex.hss.xml;

/**
 * Marks the SAX handlers of the HSS server's XML answers.
 */
public interface DTD {
}
