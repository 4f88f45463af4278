/*
 * Runs one browser check from start to finish. It starts Chrome, signs in through Login, opens
 * account settings through HomePagePF, reads four profile fields through AccountSettingDetails and
 * compares each with expected text. All three page objects share one driver, so they must be used
 * in this order: each step works on the page the step before it leaves open.
 */
import com.ralletra.pages.AccountSettingDetails;
import com.ralletra.pages.HomePagePF;
import com.ralletra.pages.Login;

import org.junit.Assert;
import org.junit.Test;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class TestApp {
    @Test
    public static void main(String[] args){
        // The driver path and the site's address can be given at start (-Dwebdriver.chrome.driver,
        // -Dsite.url); without them the values written here are used.
        System.setProperty("webdriver.chrome.driver",System.getProperty("webdriver.chrome.driver","/Users/tester/Desktop/seleniumPOMAssignment/src/main/resources/chromedriver"));
        // This single driver goes to every page object, so they all act on the same browser
        // window.
        WebDriver driver = new ChromeDriver();
        //Login
        Login login = new Login(driver,System.getProperty("site.url","https://www.safeway.com"));
        login.login("testuser@mail.example","PASSWORD_PLACEHOLDER");
        //NavToAccountSetting
        HomePagePF homePagePF = new HomePagePF(driver);
        homePagePF.NavToAccountSettingPage();
        //Get Account Details
        AccountSettingDetails accountSettingDetails = new AccountSettingDetails(driver);
        // Waits up to 5 seconds for the first-name field's value attribute to become non-empty, so
        // the reads below do not pick up a field that has not been filled yet.
        new WebDriverWait(driver,5).until(ExpectedConditions.attributeToBeNotEmpty(accountSettingDetails.getFirstName(),"value"));
        // Input fields hold their text in the value attribute, which getText would not return.
        String firstname = accountSettingDetails.getFirstName().getAttribute("value");
        String lastname = accountSettingDetails.getLastName().getAttribute("value");
        String emailAddress = accountSettingDetails.getEmail().getAttribute("value");
        String phoneNum = accountSettingDetails.getPhoneNumber().getAttribute("value");
        //Compare Values
        Assert.assertEquals("Tester",firstname);
        Assert.assertEquals("TestAcct",lastname);
        Assert.assertEquals("testuser@mail.example",emailAddress);
        Assert.assertEquals("5550100000",phoneNum);
        driver.quit();
    }
}
