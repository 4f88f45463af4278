/*
 * Finds the four profile fields on the account settings page by id, through the driver given to
 * the constructor. Each getter runs a new lookup on every call, so callers always get the element
 * as it is now.
 */
package com.ralletra.pages;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class AccountSettingDetails{
    WebDriver driver;

    public WebElement getFirstName(){
        return driver.findElement(By.id("input-firstName"));
    }

    public WebElement getLastName(){
        return driver.findElement(By.id("input-lastName"));
    }

    public WebElement getEmail(){
        return driver.findElement(By.id("emailIdaccount"));
    }

    public WebElement getPhoneNumber(){
        return driver.findElement(By.id("phoneNumber"));
    }

    public AccountSettingDetails(WebDriver driver){
        this.driver=driver;
    }

}
