/*
 * Four named service choices: NONE alongside register, help and contact.
 */
package com.braveto.swapp.enums;

public enum ServiceEnum {
	NONE,REGISTER,HELP,CONTACT
}
