/*
 * Holds one shared instance and a static set of six integer service codes, built once when the
 * class loads; getCodes returns that same set object.
 */
package lanbetix.salon.clientapp.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ServiceCodes {
   public static final Set codes;
   public static final ServiceCodes instance;

   @NotNull
   public final Set getCodes() {
      return codes;
   }

   static {
      ServiceCodes serviceCodes = new ServiceCodes();
      instance = serviceCodes;
      // Copying the list into a HashSet gives fast membership checks and drops duplicate codes.
      codes = (Set)(new HashSet((Collection)CollectionsKt.listOf(new Integer[]{21, 43, 57, 58, 77, 125})));
   }
}
