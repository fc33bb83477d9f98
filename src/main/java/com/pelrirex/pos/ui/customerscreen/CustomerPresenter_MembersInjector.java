/*
 * Fills a CustomerPresenter's public injected fields for Dagger. It holds one Provider per
 * dependency. injectMembers calls get() on each provider in turn and hands the value to a static
 * helper that assigns the matching field, so a later injection overwrites earlier values. The
 * helpers can also be called on their own to set a single field. The WebApiBl value is still
 * requested during injection even though its helper stores nothing.
 */
package com.pelrirex.pos.ui.customerscreen;

import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.WebApiBl;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.services.DBService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerPresenter_MembersInjector implements MembersInjector<CustomerPresenter> {

    /**
     * Providers rather than values are kept, so each dependency is resolved only when
     * injectMembers runs.
     */
    private final Provider<DBService> dbServiceProvider;

    private final Provider<RuleBl> ruleBlProvider;

    private final Provider<DtoMakerBl> dtoMakerBlProvider;

    private final Provider<WebApiBl> webApiBlProvider;

    private final Provider<ITicketDtoRepository> ticketDtoRepositoryProvider;

    private final Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider;

    private final Provider<ICustomerDtoRepository> customerDtoRepositoryProvider;

    /**
     * A static factory equivalent to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<CustomerPresenter> create(
            Provider<DBService> dbServiceProvider,
            Provider<RuleBl> ruleBlProvider,
            Provider<DtoMakerBl> dtoMakerBlProvider,
            Provider<WebApiBl> webApiBlProvider,
            Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
            Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider,
            Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
        return new CustomerPresenter_MembersInjector(
                dbServiceProvider,
                ruleBlProvider,
                dtoMakerBlProvider,
                webApiBlProvider,
                ticketDtoRepositoryProvider,
                appointmentServiceRtRepositoryProvider,
                customerDtoRepositoryProvider);
    }

    /**
     * Stores the seven providers without checking them. A null provider only fails later, in
     * injectMembers.
     */
    public CustomerPresenter_MembersInjector(
            Provider<DBService> dbServiceProvider,
            Provider<RuleBl> ruleBlProvider,
            Provider<DtoMakerBl> dtoMakerBlProvider,
            Provider<WebApiBl> webApiBlProvider,
            Provider<ITicketDtoRepository> ticketDtoRepositoryProvider,
            Provider<IAppointmentServiceRtRepository> appointmentServiceRtRepositoryProvider,
            Provider<ICustomerDtoRepository> customerDtoRepositoryProvider) {
        this.dbServiceProvider = dbServiceProvider;
        this.ruleBlProvider = ruleBlProvider;
        this.dtoMakerBlProvider = dtoMakerBlProvider;
        this.webApiBlProvider = webApiBlProvider;
        this.ticketDtoRepositoryProvider = ticketDtoRepositoryProvider;
        this.appointmentServiceRtRepositoryProvider = appointmentServiceRtRepositoryProvider;
        this.customerDtoRepositoryProvider = customerDtoRepositoryProvider;
    }

    /**
     * If one provider throws, the fields assigned before it stay set and the fields after it stay
     * untouched.
     */
    @Override
    public void injectMembers(CustomerPresenter instance) {injectDbService(instance, dbServiceProvider.get());
        injectRuleBl(instance, ruleBlProvider.get());
        injectDtoMakerBl(instance, dtoMakerBlProvider.get());
        // This provider is consumed even though injectWebApiBl discards the value, so any work
        // done to supply it still happens.
        injectWebApiBl(instance, webApiBlProvider.get());
        injectTicketDtoRepository(instance, ticketDtoRepositoryProvider.get());
        injectAppointmentServiceRtRepository(instance, appointmentServiceRtRepositoryProvider.get());
        injectCustomerDtoRepository(instance, customerDtoRepositoryProvider.get());
    }

    /**
     * Each helper assigns one field directly and replaces any value already there. instance must
     * not be null.
     */
    public static void injectDbService(CustomerPresenter instance, DBService dbService) {
        instance.dbService = dbService;
    }

    public static void injectRuleBl(CustomerPresenter instance, RuleBl ruleBl) {
        instance.ruleBl = ruleBl;
    }

    public static void injectDtoMakerBl(CustomerPresenter instance, DtoMakerBl dtoMakerBl) {
        instance.dtoMakerBl = dtoMakerBl;
    }

    // The presenter keeps no WebApiBl field.
    public static void injectWebApiBl(CustomerPresenter instance, WebApiBl webApiBl) {
    }

    public static void injectTicketDtoRepository(
            CustomerPresenter instance, ITicketDtoRepository ticketDtoRepository) {
        instance.ticketDtoRepository = ticketDtoRepository;
    }

    public static void injectAppointmentServiceRtRepository(
            CustomerPresenter instance, IAppointmentServiceRtRepository appointmentServiceRtRepository) {
        instance.appointmentServiceRtRepository = appointmentServiceRtRepository;
    }

    public static void injectCustomerDtoRepository(
            CustomerPresenter instance, ICustomerDtoRepository customerDtoRepository) {
        instance.customerDtoRepository = customerDtoRepository;
    }
}
