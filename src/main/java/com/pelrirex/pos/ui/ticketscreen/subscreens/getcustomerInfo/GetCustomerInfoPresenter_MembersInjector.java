/*
 * Dagger members injector for GetCustomerInfoPresenter. It keeps one Provider for each injected
 * field, and injectMembers takes a value from each provider and assigns it to the public field of
 * the same name. The static inject methods each set one field and can be called on their own.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo;

import com.pelrirex.pos.bl.foh.CustomerBl;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCustomerInfoPresenter_MembersInjector implements MembersInjector<GetCustomerInfoPresenter> {
    private final Provider<RuleBl> ruleBlProvider;

    private final Provider<CustomerBl> customerBlProvider;

    private final Provider<DBService> dbServiceProvider;

    private final Provider<DtoMakerBl> dtoMakerBlProvider;

    public GetCustomerInfoPresenter_MembersInjector(Provider<RuleBl> ruleBlProvider, Provider<CustomerBl> customerBlProvider, Provider<DBService> dbServiceProvider, Provider<DtoMakerBl> dtoMakerBlProvider) {
        this.ruleBlProvider = ruleBlProvider;
        this.customerBlProvider = customerBlProvider;
        this.dbServiceProvider = dbServiceProvider;
        this.dtoMakerBlProvider = dtoMakerBlProvider;
    }

    /**
     * Builds an injector around the four providers and keeps them for every later injectMembers
     * call.
     */
    public static MembersInjector<GetCustomerInfoPresenter> create(Provider<RuleBl> ruleBlProvider, Provider<CustomerBl> customerBlProvider, Provider<DBService> dbServiceProvider, Provider<DtoMakerBl> dtoMakerBlProvider) {
        return new GetCustomerInfoPresenter_MembersInjector(ruleBlProvider, customerBlProvider, dbServiceProvider, dtoMakerBlProvider);
    }

    @Override
    public void injectMembers(GetCustomerInfoPresenter instance) {
        // Each get call may return a new or a shared instance, depending on how that type is
        // bound; the four fields are set in declaration order.
        injectRuleBl(instance, ruleBlProvider.get());
        injectCustomerBl(instance, customerBlProvider.get());
        injectDbService(instance, dbServiceProvider.get());
        injectDtoMakerBl(instance, dtoMakerBlProvider.get());
    }

    public static void injectRuleBl(GetCustomerInfoPresenter instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectCustomerBl(GetCustomerInfoPresenter instance, CustomerBl customerBl) {
        instance.customerBl = customerBl;
    }

    public static void injectDbService(GetCustomerInfoPresenter instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectDtoMakerBl(GetCustomerInfoPresenter instance, DtoMakerBl dtoMakerBl) {
        instance.dtoMakerBl = dtoMakerBl;
    }
}
