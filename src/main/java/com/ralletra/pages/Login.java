/*
 * Opens the site and signs in. The constructor sets an implicit wait and loads the given URL.
 * login then clicks the header sign-in button and the sign-in menu item, waits for the email
 * field, fills in email and password, and submits. Each getter finds its element again on every
 * call.
 */
package com.ralletra.pages;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class Login {
    WebDriver driver;
    WebElement linkSignIn;
    WebElement inputUserName;
    WebElement inpPassword;
    WebElement btnSubmit;

    public Login(WebDriver driver,String url){
        this.driver=driver;
        // Each lookup waits up to 3 seconds for its element.
        driver.manage().timeouts().implicitlyWait(3000,TimeUnit.MILLISECONDS);
        // Navigation happens in the constructor, so creating a Login already loads the page that
        // login expects.
        driver.navigate().to(url);
    }
    public WebElement getLinkSignIn(){
        // This locator is the same one HomePagePF uses for its account button.
        return driver.findElement(By.xpath("//span[@class='button__item menu-nav__profile-button-sign-in-up d-none d-lg-inline-block']"));
    }
    public WebElement getMenuItemSignIn(){
        return driver.findElement(By.id("sign-in-modal-link"));
    }

    public WebElement getInputUserName(){
        return driver.findElement(By.id("label-email"));
    }

    public WebElement getInpPassword(){
        return driver.findElement(By.id("label-password"));
    }

    public WebElement getBtnSubmit(){
        return driver.findElement(By.id("btnSignIn"));
    }

    public void login(String email,String password){
        this.getLinkSignIn().click();
        this.getMenuItemSignIn().click();
        WebDriverWait wdw = new WebDriverWait(driver,5);
        // The email field is part of the form opened by the click above, so it gets up to 5
        // seconds to become clickable before any typing starts.
        wdw.until(ExpectedConditions.elementToBeClickable(By.id("label-email")));
        this.getInputUserName().sendKeys(email);
        this.getInpPassword().sendKeys(password);
        this.getBtnSubmit().click();
    }
}
