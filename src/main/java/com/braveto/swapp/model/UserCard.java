/*
 * Declares an empty model type with no fields or methods.
 */
package com.braveto.swapp.model;

public class UserCard {
}
