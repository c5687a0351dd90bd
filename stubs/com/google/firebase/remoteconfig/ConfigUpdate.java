// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the keys a realtime update changed (no update ever arrives here).
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
