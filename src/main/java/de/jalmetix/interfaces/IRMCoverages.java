package de.jalmetix.interfaces;

/**
 * interface for objects that display coverages on the map
 */
public interface IRMCoverages
{}
