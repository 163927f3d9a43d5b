/*
 * Serializable holder for a postal address's city, house number, street and zip code, filled once
 * from an AddressDto and then readable and writable through plain accessors.
 */
package com.bosch.de.pt.euserapp.models;

import com.bosch.de.pt.euserapp.dtos.AddressDto;

import java.io.Serializable;

/**
 * Model for holding values regarding a specific address
 */
public class Address implements Serializable {

    public String city;
    public String number;
    public String street;
    public String zipCode;

    /**
     * Copies the four values from the DTO without checking them. A null DTO throws a
     * NullPointerException, and null fields are kept as null.
     */
    public Address(AddressDto addressDto) {
        this.number = addressDto.getNumber();
        this.street = addressDto.getStreet();
        this.zipCode = addressDto.getZipCode();
        this.city = addressDto.getCity();
    }

    public String getCity() {
        return city;
    }

    public String getNumber() {
        return number;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
