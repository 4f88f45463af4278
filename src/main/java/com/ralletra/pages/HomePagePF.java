package com.ralletra.pages;

import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;
import org.openqa.selenium.support.PageFactory;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class HomePagePF {
    WebDriver driver;

    @FindBy(how = How.XPATH,using = "//span[@class='button__item menu-nav__profile-button-sign-in-up d-none d-lg-inline-block']")
    WebElement lnkAccountBtn;
    @FindBy(how = How.XPATH,using = "//a[contains(text(),'Account Setting')]")
    WebElement lnkAccountSettingsBtn;

    public HomePagePF(WebDriver driver){
        this.driver=driver;
        // Binds the two annotated fields to proxies, so this must run before any click. Without
        // caching, each proxy finds its element again each time it is used.
        PageFactory.initElements(this.driver,this);
    }

    public void NavToAccountSettingPage(){
        try {
            lnkAccountBtn.click();
            lnkAccountSettingsBtn.click();
        } catch(StaleElementReferenceException e){
            // A stale reference means the page changed under the click. The account button gets up
            // to 5 seconds to become clickable, then both clicks are tried once more, and a second
            // failure propagates to the caller.
            WebDriverWait wdw = new WebDriverWait(driver,5);
            wdw.until(ExpectedConditions.elementToBeClickable(lnkAccountBtn));
            lnkAccountBtn.click();
            lnkAccountSettingsBtn.click();
        }
    }
}
