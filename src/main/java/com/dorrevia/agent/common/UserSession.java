/*
 * Holds the logged-in user's token, profile, chosen city and dictionary lists in one in-memory
 * singleton reached through getInstance(). Most setters just store the value. setToken, setUser
 * and setCity also call DorreviaApp to save or restore the token and the city, with the city
 * stored per user phone. setUser and setCity depend on each other, so the order of user and city
 * updates decides what gets saved. The fields are plain and unsynchronized.
 */
package com.dorrevia.agent.common;

import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.model.dict.to.CarNumberPrefixTo;
import com.dorrevia.agent.model.dict.to.CityTo;
import com.dorrevia.agent.model.dict.to.CompanyTo;
import com.dorrevia.agent.model.dict.to.DictTo;
import com.dorrevia.agent.model.dict.to.NameValueTo;
import com.dorrevia.agent.model.dict.to.ProvinceTo;
import com.dorrevia.agent.model.user.to.TokenTo;
import com.dorrevia.agent.model.user.to.UserTo;

import java.util.List;

/**This bean holds user & app information, will be erased when process killed */
public class UserSession {

    private TokenTo token;

    private UserTo user;
    private CityTo city;
    private List<String> expireMonths;
    private List<DictTo> dictList;
    private List<ProvinceTo> provinces;
    private List<CityTo> cities;
    private List<CompanyTo> companies;
    private List<CarNumberPrefixTo> carNumberPrefixes;
    private List<NameValueTo> ages;

    private UserSession(){
    }

    private static class SingletonHolder {
        private static final UserSession INSTANCE = new UserSession();
    }

    public static UserSession getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public TokenTo getToken() {
        return token;
    }

    /**
     * The city is saved only while a user is set, keyed by that user's phone; with no user, it is
     * held in memory only.
     */
    public void setCity(CityTo city) {
        this.city = city;
        if (getUser() != null) {
            DorreviaApp.getInstance().saveCity(getUser().getPhone());
        }
    }

    public void setToken(TokenTo token) {
        setToken(token, true);
    }

    /**
     * Passing persistent as false updates the in-memory token without calling saveToken; the
     * one-argument form always saves.
     */
    public void setToken(TokenTo token, boolean persistent) {
        this.token = token;
        if (persistent) {
            DorreviaApp.getInstance().saveToken();
        }
    }

    /**
     * A new user restores its saved city only if no city is held yet, so a city chosen before the
     * user is set is kept. Setting null clears the city after the user field is already null, so
     * that setCity(null) call skips the save.
     */
    public void setUser(UserTo user) {
        this.user = user;
        if (user != null) {
            if (getCity() == null) {
                DorreviaApp.getInstance().restoreCity(user.getPhone());
            }
        } else {
            setCity(null);
        }
    }


    public void setExpireMonths(List<String> expireMonths) {
        this.expireMonths = expireMonths;
    }

    public void setDictList(List<DictTo> dictList) {
        this.dictList = dictList;
    }

    public void setCompanies(List<CompanyTo> companies) {
        this.companies = companies;
    }

    public void setProvinces(List<ProvinceTo> provinces) {
        this.provinces = provinces;
    }

    public void setCities(List<CityTo> cities) {
        this.cities = cities;
    }

    public void setCarNumberPrefixes(List<CarNumberPrefixTo> carNumberPrefixes) {
        this.carNumberPrefixes = carNumberPrefixes;
    }

    public void setAges(List<NameValueTo> ages) {
        this.ages = ages;
    }

    public UserTo getUser() {
        return user;
    }

    public CityTo getCity() {
        return city;
    }

    public List<String> getExpireMonths() {
        return expireMonths;
    }

    public List<DictTo> getDictList() {
        return dictList;
    }

    public List<ProvinceTo> getProvinces() {
        return provinces;
    }

    public List<CityTo> getCities() {
        return cities;
    }

    public List<CompanyTo> getCompanies() {
        return companies;
    }

    public List<CarNumberPrefixTo> getCarNumberPrefixes() {
        return carNumberPrefixes;
    }

    public List<NameValueTo> getAges() {
        return ages;
    }
}
