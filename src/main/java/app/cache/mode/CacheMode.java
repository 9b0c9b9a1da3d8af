/*
 * Declares three cache strategies with HASH_MAP as the default, plus an entries list built from
 * values() and an empty Companion holder.
 */
package app.cache.mode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CacheMode {
  SPARSE_ARRAY,
  HASH_MAP,
  NO_CACHE;

  public static final Companion Companion = new Companion(null);
  private static final CacheMode defaultMode = HASH_MAP;

  private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {

    }
  }
}
