/*
 * Enumerates two presenter events, CREATE and DETACH, which carry no data.
 */
package lanbetix.salon.clientapp.chat.presenter;

public enum QiscusPresenterEvent {
  CREATE,
  DETACH
}
