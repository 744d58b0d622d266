package com.velrodor.utils;

/**
 * Marker interface the app's classes implement; it declares no members.
 */
public interface Constants {
}
