/*
 * An empty abstract base type that presenter classes can extend.
 */
package lanbetix.salon.clientapp.presentation;

public abstract class BasePresenter{


}
