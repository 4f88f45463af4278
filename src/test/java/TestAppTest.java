import com.ralletra.pages.AccountSettingDetails;
import com.ralletra.pages.HomePagePF;
import com.ralletra.pages.Login;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ComparisonFailure;
import org.junit.Test;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Drives Chromium through the page objects and TestApp against the stand-in site in stubs/.
 */
public class TestAppTest {
    static List<Process> sites = new ArrayList<>();
    static String url;
    static WebDriver driver;

    /**
     * Starts the stand-in on a free port and returns the address it prints.
     */
    static String startSite(String accounts) throws Exception {
        Process site = new ProcessBuilder(System.getProperty("java.home") + "/bin/java","stubs/Site.java","0",accounts)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        sites.add(site);
        return new BufferedReader(new InputStreamReader(site.getInputStream())).readLine();
    }

    @BeforeClass
    public static void setUp() throws Exception {
        // This must be set before the ChromeDriver is constructed, which then uses this binary.
        System.setProperty("webdriver.chrome.driver","/usr/bin/chromedriver");
        url = startSite("stubs/accounts.txt");
        driver = new ChromeDriver();
    }

    @AfterClass
    public static void tearDown(){
        sites.forEach(Process::destroy);
        if (driver != null){
            driver.quit();
        }
    }

    /**
     * Each test starts signed out.
     */
    @Before
    public void signOut(){
        driver.navigate().to(url);
        driver.manage().deleteAllCookies();
    }

    /**
     * Signs in through Login, then waits for the signed-in home page, which loads after login
     * returns; a timeout fails the test.
     */
    void signIn(){
        new Login(driver,url).login("testuser@mail.example","PASSWORD_PLACEHOLDER");
        // Only the signed-in menu links to /account, so this text shows the login took effect.
        new WebDriverWait(driver,5).until(d -> d.getPageSource().contains("href=\"/account\""));
    }

    /**
     * From there goes to Account Settings through HomePagePF and waits for the account page.
     */
    void openAccountSettings(){
        new HomePagePF(driver).NavToAccountSettingPage();
        new WebDriverWait(driver,5).until(ExpectedConditions.urlToBe(url + "/account"));
    }

    @Test
    public void loginSignsTheAccountIn(){
        signIn();
    }

    @Test
    public void navToAccountSettingPageOpensTheAccountPage(){
        signIn();
        openAccountSettings();
    }

    @Test
    public void accountSettingDetailsReadsTheAccount(){
        signIn();
        openAccountSettings();
        AccountSettingDetails details = new AccountSettingDetails(driver);
        // These expected values must match the stubs/accounts.txt entry for this email.
        Assert.assertEquals("Tester",details.getFirstName().getAttribute("value"));
        Assert.assertEquals("TestAcct",details.getLastName().getAttribute("value"));
        Assert.assertEquals("testuser@mail.example",details.getEmail().getAttribute("value"));
        Assert.assertEquals("5550100000",details.getPhoneNumber().getAttribute("value"));
    }

    @Test
    public void mainPassesAgainstTheSite(){
        System.setProperty("site.url",url);
        TestApp.main(new String[0]);
    }

    @Test(expected = ComparisonFailure.class)
    public void mainFailsWhenAValueDiffers() throws Exception {
        Path accounts = Files.createTempFile("accounts",".txt");
        accounts.toFile().deleteOnExit();
        Files.writeString(accounts,"testuser@mail.example,PASSWORD_PLACEHOLDER,Tester,TestAcct,5550100001\n");
        System.setProperty("site.url",startSite(accounts.toString()));
        TestApp.main(new String[0]);
    }
}
