package com.bosch.de.pt.euserapp;

public final class BuildConfig {
}
