/*
 * Wraps a token string; users are equal when tokens are equal, so this user's token must be
 * non-null when equals runs.
 */
package com.bosch.de.pt.euserapp.models;

public class User {
    public String token;

    public User(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof User && this.token.equals(((User)o).getToken());
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
