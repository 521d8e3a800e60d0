/*
 * Builds two int arrays, each sized to its enum's value count, that map a constant's ordinal to a
 * small case number: tier PRO gives 1 and PLUS gives 2; type PRO_LIFETIME, PRO_MONTHLY, PRO_YEARLY
 * and PLUS_LIFETIME give 1 to 4. Any other ordinal keeps the array default of 0.
 */
package app.membership;

import io.pelsalor.lib.premium.data.MembershipStatus;

// Lookup tables from enum ordinals to switch indexes; constants missing at runtime are skipped.
public abstract class MembershipSwitchMap {
  public static final int[] $SwitchMap$io$pelsalor$lib$premium$data$MembershipStatus$MembershipTier;
  public static final int[] $SwitchMap$io$pelsalor$lib$premium$data$MembershipStatus$MembershipType;

  static {
    // Both arrays are filled inside the static initializer, so they are complete before either
    // field can be read.
    int[] tiers = new int[MembershipStatus.MembershipTier.values().length];
    try {
      tiers[MembershipStatus.MembershipTier.PRO.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      tiers[MembershipStatus.MembershipTier.PLUS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$io$pelsalor$lib$premium$data$MembershipStatus$MembershipTier = tiers;

    // Example: whatever PRO_YEARLY's position in the enum, the slot at its ordinal holds 3.
    int[] types = new int[MembershipStatus.MembershipType.values().length];
    try {
      types[MembershipStatus.MembershipType.PRO_LIFETIME.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      types[MembershipStatus.MembershipType.PRO_MONTHLY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      types[MembershipStatus.MembershipType.PRO_YEARLY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      types[MembershipStatus.MembershipType.PLUS_LIFETIME.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$io$pelsalor$lib$premium$data$MembershipStatus$MembershipType = types;
  }
}
