/*
 * Keys naming pieces of user data, from coin balance and email to ids and mobile number.
 */
package app.util;

public enum UserDataKey {
  UserBalanceCoins,
  UserEmail,
  UserEncryptedId,
  UserId,
  UserInviteCode,
  UserFullName,
  UserFcmId,
  AndroidId,
  UserMobileNumber;

  private UserDataKey() {
  }
}
